package com.dormevio.zhiyue.android.listadapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ItemMeta;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;

/**
 * The pages of the pager its caller hands in, one per entry of the item id list: load() (and each
 * page turn) loads the id list, then the item of the current page, shown in that page.
 */
public class ShareItem extends PagerAdapter {

	final ViewPager viewPager;
	final ProductActionRequest itemApi;
	/** The id list load under way, or null: one at a time. */
	IdListHandler pendingTask;
	private final int count;
	private final SparseArray<ItemMeta> loaded = new SparseArray<>();

	public ShareItem(ViewPager viewPager, int count) {
		this.viewPager = viewPager;
		this.count = count;
		itemApi = new ProductActionRequest(
				((ZhiyueApplication) viewPager.getContext().getApplicationContext()).getAppModel());
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				load();
			}
		});
	}

	public void load() {
		if (pendingTask == null) {
			pendingTask = new IdListHandler(this);
			itemApi.loadIdList(pendingTask);
		}
	}

	/** Shows an item in its page, now and whenever the page is made again. */
	void showItem(int position, ItemMeta item) {
		loaded.put(position, item);
		TextView page = (TextView) viewPager.findViewWithTag(position);
		if (page != null)
			show(page, item);
	}

	static void show(TextView page, ItemMeta item) {
		page.setText(item.getName() + "\n" + item.getContent());
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(container.getContext());
		page.setTag(position);
		container.addView(page);
		ItemMeta item = loaded.get(position);
		if (item != null)
			show(page, item);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object page) {
		container.removeView((View) page);
	}

	@Override
	public boolean isViewFromObject(View view, Object page) {
		return view == page;
	}
}

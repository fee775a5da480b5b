package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/** One of a service account's addresses: its name, address, phone, a note, and whether it is in use. */
public class AddressDetailMeta {
    private String id;
    private String name;
    private String address;
    private String phone;
    private String text;
    private boolean enabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

package com.draralio.sdk;

import com.draralio.sdk.entity.DomainEntity;

/**
 * Answer of the boot configuration (Path.BOOT_APPINIT).
 */
public class InitEntity {

    private DomainEntity data;

    public DomainEntity getData() {
        return data;
    }
}

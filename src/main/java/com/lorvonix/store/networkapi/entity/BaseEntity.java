/*
 * Serializable root for entities; subclasses inherit only its fixed serialVersionUID.
 */
package com.lorvonix.store.networkapi.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    //目前，继承的时候仅仅继承了serialVersionUID
}

package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 押金额度列表的一项。
 */
public class DepositAmountDto implements Serializable {


}

/*
 * Outcomes of the direct supply-list purchase, one value per exit point of
 * buySupplyListWithResult.
 */
package com.mimelia.customnpcstradetable;

public enum SupplyListPurchaseResult {
    SUCCESS,
    TOO_FAR,
    INVALID_PAYMENT,
    NO_MERCHANT
}

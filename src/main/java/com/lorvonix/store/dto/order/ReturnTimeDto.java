/*
 * Declares an empty class with no fields or methods, holding no data.
 */
package com.lorvonix.store.dto.order;

public class ReturnTimeDto {
}

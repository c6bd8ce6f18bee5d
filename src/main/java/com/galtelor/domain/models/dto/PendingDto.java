/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.galtelor.domain.models.dto;

public class PendingDto {
}

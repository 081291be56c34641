/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.beldetor.business.entity.common;

public class Institutions {

}

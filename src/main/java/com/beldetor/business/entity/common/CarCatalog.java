package com.beldetor.business.entity.common;

import java.io.Serializable;

/**
 * 厂商 picked with a car in CarInfoJS; no caller reads its fields yet.
 */
public class CarCatalog implements Serializable {
}

package com.beldetor.business.entity.common;

/**
 * Answer of PayService.getCBSRequiredEngineNo; no caller reads it yet.
 */
public class CheckVINData {
}

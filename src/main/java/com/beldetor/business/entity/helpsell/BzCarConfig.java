package com.beldetor.business.entity.helpsell;

import java.io.Serializable;

/**
 * 标准配置项(CWYgcCarDetail.bzPeiZhi)
 */
public class BzCarConfig implements Serializable {
}

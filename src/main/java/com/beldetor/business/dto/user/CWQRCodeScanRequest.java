/*
 * Three strings travel together: the UUID field, the business type, and the business parameters
 * kept as one unparsed JSON text, so whoever reads the request must parse scanBussnessParms
 * itself.
 */
package com.beldetor.business.dto.user;

/**
 * app扫描二维码后,向服务提交扫描的二维码内容
 */
public class CWQRCodeScanRequest {

    private String UUID;
    private String scanBussnessType; // erpBases业务类型
    /**
     * Nothing here checks that the text is valid JSON.
     */
    private String scanBussnessParms; // 业务请求json参数

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getScanBussnessType() {
        return scanBussnessType;
    }

    public void setScanBussnessType(String scanBussnessType) {
        this.scanBussnessType = scanBussnessType;
    }

    public String getScanBussnessParms() {
        return scanBussnessParms;
    }

    public void setScanBussnessParms(String scanBussnessParms) {
        this.scanBussnessParms = scanBussnessParms;
    }
}

/*
 * Mirrors the nesting of a driving licence recognition response, data then item then vin. Reading
 * the VIN therefore takes getData().getItem().getVin(), and each level stays null if the response
 * did not set it.
 */
package com.beldetor.business.entity.models;

/**
 * 行驶证识别结果
 */
public class AssessDrivingLicense {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 识别数据
     */
    public static class Data {
        private Item item;

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }
    }

    /**
     * 行驶证字段
     */
    public static class Item {
        private String vin;// 车架号

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}

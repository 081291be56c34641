package com.beldetor.business.entity;

/**
 * Answer of CarService.getCarYearModelListAPP; CarModelsList is one model of it.
 */
public class CarModelsModel {

    /**
     * 车型: name and key configuration.
     */
    public static class CarModelsList {
        private String modelName; // 车型名称
        private String keyConfiguration; // 关键配置

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getKeyConfiguration() {
            return keyConfiguration;
        }

        public void setKeyConfiguration(String keyConfiguration) {
            this.keyConfiguration = keyConfiguration;
        }
    }
}

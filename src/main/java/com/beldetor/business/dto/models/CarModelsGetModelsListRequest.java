/*
 * Carries a model-list lookup as plain mutable fields: a year and a series number as ints, plus a
 * nested ModelsQuery holding six string filters. Callers fill it through setters, and nothing here
 * validates or combines the values.
 */
package com.beldetor.business.dto.models;

public class CarModelsGetModelsListRequest {
    /**
     * Primitive int, so an unset year reads as 0 rather than null.
     */
    private int year;
    private int carSeries;
    /**
     * Left null until setModelsQuery is called.
     */
    private ModelsQuery modelsQuery;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(int carSeries) {
        this.carSeries = carSeries;
    }

    public ModelsQuery getModelsQuery() {
        return modelsQuery;
    }

    public void setModelsQuery(ModelsQuery modelsQuery) {
        this.modelsQuery = modelsQuery;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing request, and
     * creating one needs an existing outer object, as in request.new ModelsQuery().
     */
    public class ModelsQuery{
        private String pl;
        private String bsx;
        private String door;
        private String seat;
        private String structure;
        private String drivingMode;

        public String getPl() {
            return pl;
        }

        public void setPl(String pl) {
            this.pl = pl;
        }

        public String getBsx() {
            return bsx;
        }

        public void setBsx(String bsx) {
            this.bsx = bsx;
        }

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getStructure() {
            return structure;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        public String getDrivingMode() {
            return drivingMode;
        }

        public void setDrivingMode(String drivingMode) {
            this.drivingMode = drivingMode;
        }
    }
}

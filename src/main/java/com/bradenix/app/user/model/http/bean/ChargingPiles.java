/*
 * Holds one park's charging data: the park's id and name, a list of charging devices and a list of
 * rate rules. All members are plain getters and setters with no checks or conversion. Times stay
 * as Strings and states and rates stay as ints. parkId appears on the park and again on each
 * device and rule, and nothing here checks that these values match.
 */
package com.bradenix.app.user.model.http.bean;

import java.util.List;

public class ChargingPiles {

    private String parkId;
    private String parkName;
    /**
     * Both list fields start null and stay null unless set or filled from JSON. Each getter
     * returns the stored list itself, so adding to or removing from a returned list changes this
     * object.
     */
    private List<ChargeDeviceInfolist> chargeDeviceInfolist;
    private List<RuleInfoList> ruleInfoList;

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkName() {
        return parkName;
    }

    public void setChargeDeviceInfolist(List<ChargeDeviceInfolist> chargeDeviceInfolist) {
        this.chargeDeviceInfolist = chargeDeviceInfolist;
    }

    public List<ChargeDeviceInfolist> getChargeDeviceInfolist() {
        return chargeDeviceInfolist;
    }

    public void setRuleInfoList(List<RuleInfoList> ruleInfoList) {
        this.ruleInfoList = ruleInfoList;
    }

    public List<RuleInfoList> getRuleInfoList() {
        return ruleInfoList;
    }


    /**
     * Declared without static, so each instance is tied to an enclosing ChargingPiles. Code
     * creating one directly needs an outer instance, as in piles.new RuleInfoList().
     */
    public class RuleInfoList {

        private int id;
        private String parkId;
        /**
         * startTime and endTime are raw Strings; this class neither parses them nor checks that
         * start comes before end.
         */
        private String startTime;
        private String endTime;
        private int level;
        /**
         * rate and serviceRate are separate ints with no unit or scale applied here. Any total or
         * fraction must be computed by the caller.
         */
        private int rate;
        private int serviceRate;
        private String extension;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getParkId() {
            return parkId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getRate() {
            return rate;
        }

        public void setServiceRate(int serviceRate) {
            this.serviceRate = serviceRate;
        }

        public int getServiceRate() {
            return serviceRate;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }

    }

    /**
     * Also non-static, so creating one directly requires an enclosing ChargingPiles instance.
     */
    public class ChargeDeviceInfolist {

        private String parkId;
        private String cdzbm;
        private String cdqh;
        private String seatId;
        /**
         * chargeType and chargeState are bare ints; no constants here restrict them to particular
         * values.
         */
        private int chargeType;
        private String band;
        private String name;
        private String heartTime;
        private int chargeState;

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getParkId() {
            return parkId;
        }

        public void setCdzbm(String cdzbm) {
            this.cdzbm = cdzbm;
        }

        public String getCdzbm() {
            return cdzbm;
        }

        public void setCdqh(String cdqh) {
            this.cdqh = cdqh;
        }

        public String getCdqh() {
            return cdqh;
        }

        public void setSeatId(String seatId) {
            this.seatId = seatId;
        }

        public String getSeatId() {
            return seatId;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setBand(String band) {
            this.band = band;
        }

        public String getBand() {
            return band;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setHeartTime(String heartTime) {
            this.heartTime = heartTime;
        }

        public String getHeartTime() {
            return heartTime;
        }

        public void setChargeState(int chargeState) {
            this.chargeState = chargeState;
        }

        public int getChargeState() {
            return chargeState;
        }

    }
}

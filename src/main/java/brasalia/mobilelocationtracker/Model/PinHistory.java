/*
 * Holds one postal office record as seven strings: office name and type, delivery status,
 * district, taluk, state and pin code. Only the implicit no-argument constructor exists, so each
 * field stays null until its setter runs.
 */
package brasalia.mobilelocationtracker.Model;

public class PinHistory {

    /**
     * Field names start with a capital letter except pinCode, while the accessors use lower-case
     * forms; getTaluk and setTaluk read and write the field spelled TaluK.
     */
    private String OfficeName;
    private String OfficeType;
    private String  DeliveryStatus;
    private String  DistrictName;
    private String TaluK;
    private String  StateName;
    private String pinCode;

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getOfficeName() {
        return OfficeName;
    }

    public String getOfficeType() {
        return OfficeType;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getStateName() {
        return StateName;
    }

    public String getTaluk() {
        return TaluK;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public void setOfficeName(String officeName) {
        OfficeName = officeName;
    }

    public void setOfficeType(String officeType) {
        OfficeType = officeType;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setTaluk(String taluk) {
        TaluK = taluk;
    }
}

/*
 * Carries the display data for one call entry: a name, call type, date and time as strings, plus
 * an image. Values come either from the five-argument constructor or from the setters after the
 * empty constructor.
 */
package brasalia.mobilelocationtracker.Model;

import android.graphics.drawable.Drawable;

public class CallDetail{

    private String name;
    private String callType;
    private String date;
    private String time;
    /**
     * Holds a Drawable object itself, not a numeric resource id, and is package-private, unlike
     * the four private string fields.
     */
    Drawable imageId;

    public CallDetail() {
    }

    public CallDetail(String name,String callType, String date, String time, Drawable imageId) {
        this.name = name;
        this.callType = callType;
        this.date = date;
        this.time = time;
        this.imageId = imageId;
    }

    public String getCallType() {
        return callType;
    }

    public String getDate() {
        return date;
    }

    public Drawable getImageId() {
        return imageId;
    }

    public void setImageId(Drawable imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

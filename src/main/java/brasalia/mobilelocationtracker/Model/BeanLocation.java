/*
 * Holds one named place with its latitude and longitude as doubles; the constructor sets all
 * three, and each field has a plain getter and setter with no range checks.
 */
package brasalia.mobilelocationtracker.Model;

public class BeanLocation {
    String state;
    double lati;
    double longi;

    public BeanLocation(String state, double lati, double longi) {
        this.state = state;
        this.lati = lati;
        this.longi = longi;
    }

    public double getLati() {
        return lati;
    }

    public void setLati(double lati) {
        this.lati = lati;
    }

    public double getLongi() {
        return longi;
    }

    public void setLongi(double longi) {
        this.longi = longi;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

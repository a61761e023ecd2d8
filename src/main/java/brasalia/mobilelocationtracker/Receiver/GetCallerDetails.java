/*
 * Parses a comma-separated lookup response into an operator name and a location, each defaulting
 * to "Unknown". getDetails returns a new instance rather than filling in its own fields.
 */
package brasalia.mobilelocationtracker.Receiver;

public class GetCallerDetails {
	public String OPARATOR_NAME;
	public String LOCATION;
	public GetCallerDetails getDetails(String parseResponse) {
		GetCallerDetails getCallerDetails = null;
		// A response of ten characters or fewer returns null, so callers must check the result.
		if (parseResponse.length() <= 10) {
			return getCallerDetails;
		}
		getCallerDetails = new GetCallerDetails();
		// Response is "operator,location,1..."; keep the part before ",1". Without ",1" there are
		// no fields, and both become "Unknown".
	    int index = parseResponse.indexOf(",1");
	    String[] array1 = index == -1 ? new String[0] : parseResponse.substring(0, index).split(",");

	    boolean firstValidation = (array1 != null);
	    boolean secondValidation = (array1.length > 0);
	    // For "Operator,City,1", the part before ",1" splits into Operator and City; a single part
	    // leaves LOCATION as "Unknown".
	    if(firstValidation & secondValidation){
	    	getCallerDetails.OPARATOR_NAME = array1[0];
	    }else{
	    	getCallerDetails.OPARATOR_NAME = "Unknown";
	    }
	    boolean firstValidation1 = (array1 != null);
	    boolean secondValidation1 = (array1.length > 1);
	    if(firstValidation1 & secondValidation1){
	    	getCallerDetails.LOCATION = array1[1];
	    }else{
	    	getCallerDetails.LOCATION = "Unknown";
	    }
	    return getCallerDetails;
    }
	


}

/*
 * Turns a numeric crop id into a display string naming the crop with its alternative common names;
 * only eight ids are recognised.
 */
package app.text;

public final class CropNames {
	public static String getCropName(int cropId) {
	    // Stays empty for any id that no case matches, so getCropName(1) returns an empty string
	    // rather than null.
	    String cropName = "";

	    switch (cropId) { 
	      case 46:
	          cropName = "Scallion or Spring onion";
	          break;
	      case 27:
	          cropName = "Coriander or Cilantro";
	          break;
	      case 16:
	          cropName = "Broad bean or Fava beans";
	          break;
	      case 15:
	          cropName = "Beans or French beans";
	          break;
	      case 24:
	          cropName = "Courgette, Zucchini or Baby marrow";
	          break;
	      case 6:
	          cropName = "Aubergine or Eggplant";
	          break;
	      case 11:
	          cropName = "Snow pea or Mange tout";
	          break;
	      case 3:
	          cropName = "Corn or Maize";
	          break;
	    } 
	    return cropName;
	}
}

package dashboard;

/**
 * One dashboard tile: the label shown under the picture and the drawable resource of the picture.
 * A label of a single space leaves only the picture to identify the tile.
 */
public class MenuItem2 {

    private final String title;
    private final int imageRes;

    public MenuItem2(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public int getImageRes() {
        return imageRes;
    }
}

// Example host: a JavaFX program that loads the media at each address given, then waits for its requests.
public class Play {
    public static void main(String[] args) throws Exception {
        for (String address : args) new javafx.scene.media.Media(address);
        Thread.sleep(3000);
    }
}

package unnamed;

/** The drama SDK finished starting (posted by the App). */
public class DpInitEvent {
    private final boolean success;

    public DpInitEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

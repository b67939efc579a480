package games.brennan.dungeontrain.player;

/** A player's run along the track (+X): where it started and the furthest X reached. */
public record PlayerRunState(double startX, double furthestX) {

    /**
     * Start and furthest both 0, so effective travel is 0.
     */
    public static final PlayerRunState EMPTY = new PlayerRunState(0, 0);

    /** The state after the player stands at {@code x}; the furthest point only moves forward. */
    public PlayerRunState reach(double x) {
        // Example: furthest 500 after reach(480) stays 500; startX never changes here.
        return new PlayerRunState(startX, Math.max(furthestX, x));
    }
}

package picedit.nameart.threednameart.canvas;

/**
 * The link between the editor's canvas and its screen.
 */
public class CanvasBridge {
}

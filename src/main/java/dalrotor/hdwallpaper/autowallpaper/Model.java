/*
 * Gathers the six parts a model is built from into one holder. Every field is a final reference,
 * set once in the constructor with no checks, so a null argument stays null and the referenced
 * objects are not copied.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * A model built from its config, request, listeners, event source, target and loader.
 */
public final class Model {
    public final ModelConfig config;
    public final ModelRequest request;
    public final ListenerSetDispatcher listeners;
    public final ModelEventSource eventSource;
    public final ModelTarget target;
    public final ModelLoader loader;

    public Model(ModelConfig config, ModelRequest request, ListenerSetDispatcher listeners,
                 ModelEventSource eventSource, ModelTarget target, ModelLoader loader) {
        this.config = config;
        this.request = request;
        this.listeners = listeners;
        this.eventSource = eventSource;
        this.target = target;
        this.loader = loader;
    }
}

package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

/**
 * Builds a new RequestHandler on every get() and asks each provider at that moment. No instance is
 * cached here.
 */
public final class RequestHandlerFactory implements Factory {
  public final Provider<AppConfig> configProvider;
  public final Provider<Context> contextProvider;
  public final Provider<String> keyProvider;
  public final Provider<TaskClient> dependencyProvider;

  public RequestHandlerFactory(Provider<AppConfig> configProvider, Provider<Context> contextProvider, Provider<String> keyProvider, Provider<TaskClient> dependencyProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public final Object get() {
    // The argument order must match RequestHandler's constructor: config, context, key, task
    // client.
    return new RequestHandler(this.configProvider.get(), this.contextProvider.get(), this.keyProvider.get(), this.dependencyProvider.get());
  }
}

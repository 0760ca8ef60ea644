/*
 * Creates a new RequestHandler on every get call, taking the config, context, key string and task
 * client from its four providers at that moment and passing them in that order.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

public final class RequestHandlerFactory implements InstanceFactory {
  public final InstanceProvider<AppConfig> configProvider;
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<String> keyProvider;
  public final InstanceProvider<TaskClient> taskClientProvider;

  public RequestHandlerFactory(InstanceProvider<AppConfig> configProvider, InstanceProvider<Context> contextProvider, InstanceProvider<String> keyProvider, InstanceProvider<TaskClient> taskClientProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
    this.taskClientProvider = taskClientProvider;
  }

  @Override
  public final Object get() {
    return new RequestHandler(this.configProvider.get(), this.contextProvider.get(), this.keyProvider.get(), this.taskClientProvider.get());
  }
}

package com.lanvano.jyj.bracode.task;

/**
 * Picks the implementation of an interface for the running platform. Only the default
 * implementation exists, so {@link #build()} hands that out.
 *
 * @param <T> the interface managed
 */
public abstract class PlatformSupportManager<T> {

  private final Class<T> managedInterface;
  private final T defaultImplementation;

  protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
    this.managedInterface = managedInterface;
    this.defaultImplementation = defaultImplementation;
  }

  public final T build() {
    return managedInterface.cast(defaultImplementation);
  }

}

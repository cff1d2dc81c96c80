/*
 * Implements OpenCameraInterface by calling Camera.open(), which yields null when no back-facing
 * camera exists.
 */
package com.lanvano.jyj.bracode.camera;

import android.hardware.Camera;

final class DefaultOpenCameraInterface implements OpenCameraInterface {

  DefaultOpenCameraInterface() {
  }

  @Override
  public Camera open() {
    return Camera.open();
  }

}

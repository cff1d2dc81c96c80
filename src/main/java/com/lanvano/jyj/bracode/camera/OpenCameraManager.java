package com.lanvano.jyj.bracode.camera;

import com.lanvano.jyj.bracode.task.PlatformSupportManager;

/**
 * Hands out the way to open the camera ({@link DefaultOpenCameraInterface}, which is not visible
 * outside this package).
 */
public final class OpenCameraManager extends PlatformSupportManager<OpenCameraInterface> {

  public OpenCameraManager() {
    super(OpenCameraInterface.class, new DefaultOpenCameraInterface());
  }

}

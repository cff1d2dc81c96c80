/*
 * Abstracts how a Camera gets opened, so callers can swap implementations.
 */
package com.lanvano.jyj.bracode.camera;

import android.hardware.Camera;

public interface OpenCameraInterface {

  Camera open();

}

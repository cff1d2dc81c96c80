/*
 * Wraps a ZXing ParsedResult and exposes its display text and result type.
 */
package com.lanvano.jyj.bracode.task;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public class ResultHandler {

  private ParsedResult result;

  public ResultHandler(ParsedResult result) {
    this.result = result;
  }


  public CharSequence getDisplayContents() {
    String contents = result.getDisplayResult();
    // Only carriage returns are removed, so "a\r\nb" becomes "a\nb" and line feeds remain.
    return contents.replace("\r", "");
  }

  public final ParsedResultType getType() {
    return result.getType();
  }
}

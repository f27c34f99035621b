package app.solnero.support;

import org.json.JSONObject;

/**
 * Runnable that carries a JSON object and a string for its work.
 */
public abstract class AbstractJsonTask implements Runnable {
  /**
   * Both fields stay null until a caller assigns them. This class never sets them.
   */
  public String text;
  public JSONObject json;
}

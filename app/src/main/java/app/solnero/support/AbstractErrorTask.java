package app.solnero.support;

import com.android.volley.VolleyError;

/** Runnable that carries a Volley error for its work. */
public abstract class AbstractErrorTask implements Runnable {
  /**
   * Public and never set by this class, so it is null until assigned.
   */
  public VolleyError error;
}

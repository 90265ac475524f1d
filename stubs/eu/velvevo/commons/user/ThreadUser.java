// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.user;

/**
 * The user of the current thread.
 */
public class ThreadUser {

  /** The user of a thread on which none is set: not super admin, no role. */
  protected static final User ANONYMOUS = new User(false);

  protected static final ThreadLocal<User> fUser = new ThreadLocal<>();

  /**
   * @return the user set on this thread, else {@link #ANONYMOUS}.
   */
  public static User getUser() {
    User vUser = fUser.get();
    return vUser != null ? vUser : ANONYMOUS;
  }

  /**
   * @param pUser
   *          the user of this thread, null for none
   */
  public static void setUser(User pUser) {
    fUser.set(pUser);
  }
}

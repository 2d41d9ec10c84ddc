/*
 * Declares paired begin and end calls around one drawing session.
 */
package github.viewlib.contract;

/**
 * 画图会话
 */
public interface DrawSession {
    public void begin();
    public void end();
}

/*
 * Maps a finished task to a value, and may throw IOException or JSONException.
 */
package ezpm.tasks;

import java.io.IOException;

import org.json.JSONException;

// 继续接口
public interface Continuation2 {
    Object then(Task task) throws IOException, JSONException;
}

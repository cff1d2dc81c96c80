package shopserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in shop server (replaces the app's backend): a refusal. A handler throws it anywhere (it is
 * unchecked), and the server answers the error envelope {@code {"code":400,"datas":{"error":...}}}.
 * The error is a message in Chinese as the app shows it, or an object for the few callers that read a
 * structured error (e.g. {@code {"state":1,"msg":"..."}} for member_buy/check_password).
 */
public class ApiError extends RuntimeException {

    private final Object error;

    public ApiError(String message) {
        super(message);
        this.error = message;
    }

    public ApiError(JSONObject error) {
        super(error.toJSONString());
        this.error = error;
    }

    /** The value of {@code datas.error}. */
    public Object error() {
        return error;
    }
}

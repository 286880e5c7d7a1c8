package pay;

/**
 * Stand-in for the payment (billing) service: it answers unpaid unless a test sets it paid.
 */
public class PayService {
    private static boolean paid;

    /** Only for tests. */
    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    /** Whether the lesson is paid for. */
    public static boolean pay(int lessonId) {
        return paid;
    }
}

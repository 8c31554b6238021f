package app.pay;

/**
 * The pay service the battle's enemy advance looks up; it offers nothing the battle uses.
 */
public class PayService {
}

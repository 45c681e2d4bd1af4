/*
 * Builds a SecurePacket from the current time, the device id and a stored sequence number. If
 * creation fails it falls back to a zeroed packet, and then to null.
 */
package app.pay;

import android.content.Context;

import app.packet.SecurePacket;
import app.packet.StringPayload;
import app.trace.TraceLog;
import context.AppContextHolder;

public final class PayOrderFactory {
    public static SecurePacket createOrder() {
        SecurePacket packet;
        try {
            final long timestamp = System.currentTimeMillis();
            final StringPayload stringPayload = new StringPayload(AppContextHolder.getInstance().getDeviceId());
            final String tag = "";
            final Context appContext = AppContextHolder.getInstance().context;
            final long sequence;
            // The sequence is read while holding the class lock on TraceLog.SeqLock, which
            // serializes it with other code locking the same class.
            synchronized (TraceLog.SeqLock.class) {
                sequence = TraceLog.SeqStore.readSequence(appContext, "alipay_cashier_ap_seq_v");
            }

            // Narrowing to short keeps the low 16 bits, so 70000 becomes 4464.
            packet = SecurePacket.create(tag, timestamp, stringPayload, (short) sequence, new AuthRepository());
        } catch (Exception e) {
            // Fall back to an empty packet
            try {
                packet = SecurePacket.create("", 0L, new StringPayload(""), (short) 0, new AuthRepository());
            } catch (Exception e2) {
                // Callers must handle null when even the fallback throws.
                packet = null;
            }
        }
        return packet;
    }
}

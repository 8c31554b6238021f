/*
 * Records input frames into an in-memory binary stream and plays them back. startRecording opens
 * the stream, and each addFrame fills the shared frame and appends it. stopRecording snapshots the
 * bytes into data and closes the output. startReplay reads from that snapshot and loads the first
 * frame. Each readFrame overwrites the same frame, so callers must use its fields before reading
 * the next. PlaybackController sets mode to its STATE_ constants.
 */
package b.f.a.a.replay;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Recorder implements Json.Serializable {


    public long startTime;
    public int mode;
    /**
     * Open only between startRecording and stopRecording; addFrame writes through it and fails on
     * null outside that window.
     */
    public DataOutputStream output;
    private DataInputStream input;
    private ByteArrayOutputStream buffer;
    /**
     * Snapshot of the last recording, set by stopRecording; startReplay reads it, so a recording
     * must have been stopped first.
     */
    private byte[] data;

    /**
     * One reusable frame shared by writing and reading; every addFrame or readFrame overwrites it.
     */
    public Frame frame = new Frame();

    /**
     * The time is the caller's clock; PlaybackController passes the ms since the battle started.
     */
    public void addFrame(long localTime, int action, int p1, int p2, int aux) {
        frame.set(localTime, action, p1, p2, aux).write2(output);
    }

    public void startRecording() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A fresh buffer for each recording, so bytes from an earlier session are not carried
        // over.
        buffer = new ByteArrayOutputStream();
        output = new DataOutputStream(buffer);

    }

    public void startReplay() {
        if (this.input != null) {
            try {
                input.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        input = new DataInputStream(new ByteArrayInputStream(data));

        try {
            System.out.println("startReplay dataInputStream.available=" + input.available());

        } catch (IOException e) {
            e.printStackTrace();
        }


        // Loads the first frame at once, so frame holds a valid entry, or the end mark for empty
        // data, before any update checks it.
        readFrame();
    }

    public void stopRecording() {
        if (output != null) {
            // let's pull out the saved byte array
            data = buffer.toByteArray();
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nulled so a repeated stopRecording skips and data keeps the finished recording.
            output = null;
            System.out.println("stopRecord bytes.len=" + data.length);
        }
    }

    public Frame readFrame() {
        frame.read2(input);
        return frame;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {

    }

    @Override
    public void write(Json json) {

    }

    /**
     * Binary layout: an 8-byte time, a 4-byte type, then arguments by type: one int for types 1, 2
     * and 7, three ints for type 6, none otherwise. E.g. a type 7 frame takes 16 bytes and a type
     * 4 frame 12.
     */
    public static class Frame {
        /**
         * -1 marks no frame, so isValid is false until a set or a successful read.
         */
        long time = -1;
        int type;

        int arg1;
        int arg2;
        int arg3;

        public Frame() {

        }

        public Frame set(long time, int type, int arg1, int arg2, int arg3) {
            this.time = time;
            this.type = type;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            return this;
        }

        public void read2(DataInputStream is) {
            try {
                // A missing or exhausted stream ends replay: time -1 makes isValid false, which
                // stops the loop in PlaybackController.update.
                if (is == null || is.available() <= 0) {
                    System.out.println("read invalid is=" + is + " availabe=" + (is != null ? is.available() : " null"));
                    this.time = -1;
                    return;
                }

                time = is.readLong();
                this.type = is.readInt();

                // Must mirror write2's switch byte for byte; a type added to one and not the other
                // shifts every later frame. Types 3, 4, 5 and 8 clear the arguments, while an
                // unknown type keeps the previous frame's.
                switch (type) {
                    case 1:
                        this.arg1 = is.readInt();
                        this.arg2 = 0;
                        this.arg3 = 0;
                        break;
                    case 2:
                        this.arg1 = is.readInt();
                        this.arg2 = 0;
                        this.arg3 = 0;
                        break;
                    case 3:
                        this.arg1 = 0;
                        this.arg2 = 0;
                        this.arg3 = 0;
                        break;
                    case 4:
                        this.arg1 = 0;
                        this.arg2 = 0;
                        this.arg3 = 0;
                        break;
                    case 5:
                        this.arg1 = 0;
                        this.arg2 = 0;
                        this.arg3 = 0;
                        break;
                    case 6:
                        this.arg1 = is.readInt();
                        this.arg2 = is.readInt();
                        this.arg3 = is.readInt();
                        break;
                    case 7:
                        this.arg1 = is.readInt();
                        this.arg2 = 0;
                        this.arg3 = 0;
                        break;
                    case 8:
                        this.arg1 = 0;
                        this.arg2 = 0;
                        this.arg3 = 0;
                        break;
                    default:
                        break;
                }

            } catch (IOException e) {
                // A truncated stream lands here, and the frame keeps whatever fields were read
                // before the failure.
                e.printStackTrace();
            }
        }

        public void write2(DataOutputStream os) {

            try {
                os.writeLong(time);
                os.writeInt(type);

                switch (type) {
                    case 1:
                        os.writeInt(arg1);
                        break;
                    case 2:
                        os.writeInt(arg1);
                        break;
                    case 6:
                        os.writeInt(arg1);
                        os.writeInt(arg2);
                        os.writeInt(arg3);
                        break;
                    case 7:
                        os.writeInt(arg1);
                        break;
                    default:
                        break;
                }


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public boolean isValid() {
            return time >= 0;
        }
    }

}

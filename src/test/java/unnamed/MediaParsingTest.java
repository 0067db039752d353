/*
 * Exercises stream parsing built on ExoPlayer's extractor API with hand-made bytes. bytes joins
 * mixed parts, page wraps a packet in the header that StreamHeader describes, Input is an
 * in-memory ExtractorInput with separate read and peek cursors, and Samples serves as both outputs
 * and logs tracks and samples as strings. The tests check that the sniffing extractor picks a
 * reader from the first packet and emits every packet, and that unknown streams are refused. Other
 * tests cover a PMT section parser, a URL frame's Parcel round trip, a string metadata entry, and
 * an ExtractorOutput that offsets seek points.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.*;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaParsingTest {

    /** Bytes from ints (one byte each), strings (ASCII) and byte arrays. */
    static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            // An Integer keeps only its low byte, so 0xFF becomes byte -1; anything that is
            // neither Integer nor String must be a byte[] or the cast throws.
            byte[] b = part instanceof Integer ? new byte[] {((Integer) part).byteValue()}
                    : part instanceof String ? ((String) part).getBytes(StandardCharsets.US_ASCII) : (byte[]) part;
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }

    static byte[] page(int flags, long timeUs, byte[] body) {
        // Writes "OggS", a zero byte, the flags byte, the time as a little-endian long and the
        // body length as a little-endian short, 16 bytes in all, then the body; StreamHeader.SIZE
        // must be 16 for the page to come out exact.
        return ByteBuffer.allocate(StreamHeader.SIZE + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .put(bytes("OggS", 0, flags)).putLong(timeUs).putShort((short) body.length).put(body).array();
    }

    static final class Input implements ExtractorInput {
        final byte[] data;
        /**
         * position is the read cursor; peek runs from it and after any read is never behind it.
         */
        int position, peek;

        Input(byte[] data) {
            this.data = data;
        }

        public void readFully(byte[] target, int offset, int length) throws EOFException {
            copy(position, target, offset, length);
            position += length;
            // A read past the peek cursor drags it forward so a later peek never starts inside
            // data already read.
            peek = Math.max(peek, position);
        }

        public void peekFully(byte[] target, int offset, int length) throws EOFException {
            copy(peek, target, offset, length);
            // Peeking leaves position alone, so data only peeked at can still be read once
            // resetPeekPosition brings peek back.
            peek += length;
        }

        public void resetPeekPosition() {
            peek = position;
        }

        private void copy(int from, byte[] target, int offset, int length) throws EOFException {
            // A request past the end throws EOFException and copies nothing.
            if (from + length > data.length) throw new EOFException();
            System.arraycopy(data, from, target, offset, length);
        }
    }

    static final class Samples implements ExtractorOutput, TrackOutput {
        final List<String> log = new ArrayList<>();
        /**
         * Holds the bytes from the latest sampleData until sampleMetadata logs them with time and
         * flags, so each sample is expected to arrive in one sampleData call.
         */
        byte[] pending;

        public TrackOutput track(int id, int type) {
            log.add("track " + id + " type " + type);
            return this;
        }

        public void endTracks() {
            log.add("end");
        }

        public void seekMap(SeekMap seekMap) {
        }

        public void sampleData(ParsableByteArray data, int length) {
            // Takes the first length bytes of the backing array, so the data is expected to start
            // at position 0 and carry the whole sample.
            pending = Arrays.copyOf(data.getData(), length);
        }

        public void sampleMetadata(long timeUs, int flags, int size) {
            log.add(timeUs + " " + flags + " " + Arrays.toString(pending));
        }
    }

    @Test
    public void sniffsFlacWavAdtsAndReadsEveryPacket() throws Exception {
        // Each first packet carries one format's signature; readers holds the reader class
        // expected at the same index.
        byte[][] firsts = {bytes("fLaC", 0, 0, 0, 34), bytes("RIFF", 36, 0, 0, 0, "WAVE"),
                bytes(0xFF, 0xF1, 0x50, 0x80, 0x02, 0x1F, 0xFC)};
        Class<?>[] readers = {FlacReader.class, WavReader.class, AdtsReader.class};
        byte[] second = bytes(1, 2, 3);
        // The reader the sniffer picks is private, so it is read by reflection after sniff.
        Field reader = BitstreamSniffingExtractor.class.getDeclaredField("reader");
        reader.setAccessible(true);
        for (int i = 0; i < firsts.length; i++) {
            // The first page has flags 2 and time 0, the second flags 0 and time 23219; both
            // packets must come out as samples carrying those times and flag 1.
            byte[] stream = bytes(page(2, 0, firsts[i]), page(0, 23219, second));
            BitstreamSniffingExtractor sniffer = new BitstreamSniffingExtractor();
            assertTrue(sniffer.sniff(new Input(stream)));
            assertEquals(readers[i], reader.get(sniffer).getClass());

            // A fresh extractor from FACTORY, not the sniffer above, reads the stream from its
            // first byte.
            Extractor extractor = BitstreamSniffingExtractor.FACTORY.createExtractors()[0];
            Samples samples = new Samples();
            extractor.init(samples);
            Input input = new Input(stream);
            int result;
            // Loops while read returns RESULT_CONTINUE; a RESULT_SEEK would end the loop and fail
            // the next assert, since Input has no way to seek.
            while ((result = extractor.read(input, new PositionHolder())) == Extractor.RESULT_CONTINUE) {
            }
            assertEquals(Extractor.RESULT_END_OF_INPUT, result);
            assertEquals(Arrays.asList("track 0 type " + C.TRACK_TYPE_AUDIO, "end",
                    "0 1 " + Arrays.toString(firsts[i]), "23219 1 " + Arrays.toString(second)), samples.log);
        }
    }

    @Test
    public void refusesStreamsOfNoKnownType() throws Exception {
        // A first page whose packet starts with "ID3" matches none of the three readers.
        byte[] id3 = page(2, 0, bytes("ID3", 4, 0, 0, 0, 0));
        assertFalse(new BitstreamSniffingExtractor().sniff(new Input(id3)));
        assertFalse(new BitstreamSniffingExtractor().sniff(new Input(bytes("not a page header"))));
        // A known signature on a page with flags 0 is still refused, so the first page's flags
        // take part in the check.
        assertFalse(new BitstreamSniffingExtractor().sniff(new Input(page(0, 0, bytes("fLaC")))));
        BitstreamSniffingExtractor extractor = new BitstreamSniffingExtractor();
        extractor.init(new Samples());
        // read on a stream no reader accepts throws ParserException rather than returning a
        // result.
        assertThrows(ParserException.class, () -> extractor.read(new Input(id3), new PositionHolder()));
    }

    static byte[] app(int id, byte[] descriptors) {
        // One application entry: leading bytes, the id, then 0xF0 and the descriptor loop's length
        // in a single byte, so descriptors longer than 255 bytes cannot be built here.
        return bytes(0, 0, 0, 0, 0, 1, id, 0xF0, descriptors.length, descriptors);
    }

    @Test
    public void pmtSectionDecodesIntoEntriesWithUrls() {
        byte[] transport = bytes(0, 3, 0, 14, "http://a.test/", 1, 2, "xy");
        byte[] apps = bytes(
                app(7, bytes(2, transport.length, transport, 0x15, 10, "index.html")),
                app(9, bytes(0x15, 4, "a.js")));
        byte[] rest = bytes(0, 0, 0, 0, 0, 0, 2, 0xAA, 0xBB, 0xF0, apps.length, apps, 0, 0, 0, 0);
        byte[] section = bytes(0x74, 0xB0, rest.length, rest);
        MediaEvent event = new PmtMetadataParser().decode(new MetadataBuffer(ByteBuffer.wrap(section)));
        // App 9, which has no descriptor like the one with the base URL, yields no entry.
        assertEquals(1, event.entries.size());
        assertEquals(7, event.entries.get(0).id);
        assertEquals("http://a.test/index.html", event.entries.get(0).url);

        // Changing only the first byte makes decode return null, so that byte decides whether the
        // section is parsed at all.
        section[0] = 0x3B;
        assertNull(new PmtMetadataParser().decode(new MetadataBuffer(ByteBuffer.wrap(section))));
    }

    @Test
    public void urlLinkFrameGoesThroughAParcel() {
        UrlLinkFrame frame = new UrlLinkFrame("WXXX", "home", "http://a.test/");
        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UrlLinkFrame back = UrlLinkFrame.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Equality survives the round trip, and a null second argument compares unequal to "home",
        // so that field takes part in equals.
        assertEquals(frame, back);
        assertEquals(frame.hashCode(), back.hashCode());
        assertNotEquals(frame, new UrlLinkFrame("WXXX", null, "http://a.test/"));
        // toString shows the id and URL but not the second argument.
        assertEquals("WXXX: url=http://a.test/", back.toString());
    }

    @Test
    public void stringEntryReadsTheRestOfTheReader() {
        // create takes every remaining byte of the reader as UTF-8, so the two-byte é decodes
        // whole.
        StringMetadataEntry entry = StringMetadataEntry.create(new ParsableByteArray("Title é".getBytes(StandardCharsets.UTF_8)));
        assertEquals("Title é", entry.value);
        // The type int, written little-endian, spells "strn" in ASCII.
        byte[] type = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(entry.getType()).array();
        assertEquals("strn", new String(type, StandardCharsets.US_ASCII));
    }

    @Test
    public void timeOffsetOutputMovesSeekPoints() {
        Samples track = new Samples();
        List<Object> seen = new ArrayList<>();
        // The offset of 1000 is added to seek positions but not to times, as the expected list
        // shows.
        TimeOffsetExtractorOutput output = new TimeOffsetExtractorOutput(1000, new ExtractorOutput() {
            public TrackOutput track(int id, int type) {
                seen.add("track " + id);
                return track;
            }

            public void endTracks() {
                seen.add("end");
            }

            public void seekMap(SeekMap seekMap) {
                seen.add(seekMap);
            }
        });
        assertSame(track, output.track(3, C.TRACK_TYPE_AUDIO));
        output.endTracks();
        output.seekMap(new SeekMap() {
            public boolean isSeekable() {
                return true;
            }

            public SeekMap.SeekPoints getSeekPoints(long timeUs) {
                return new SeekMap.SeekPoints(new SeekPoint(timeUs, 10), new SeekPoint(timeUs + 500, 20));
            }

            public long getDurationUs() {
                return 9000;
            }
        });
        // seekMap is passed on wrapped, so the third item seen is the moved map; seekability and
        // duration pass through unchanged.
        SeekMap moved = (SeekMap) seen.get(2);
        SeekMap.SeekPoints points = moved.getSeekPoints(2000);
        // For 2000 the inner map gives positions 10 and 20; the wrapper returns 1010 and 1020 with
        // the times 2000 and 2500 unchanged.
        assertEquals(Arrays.asList(2000L, 1010L, 2500L, 1020L),
                Arrays.asList(points.first.timeUs, points.first.position, points.second.timeUs, points.second.position));
        assertTrue(moved.isSeekable());
        assertEquals(9000, moved.getDurationUs());
        assertEquals(Arrays.asList("track 3", "end"), seen.subList(0, 2));
    }
}

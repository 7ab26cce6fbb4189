/*
 * Stand-in for Paper's Book (io.paperdb:paperdb, not served here): one file per key in the book's
 * folder, each holding one object written by Kryo with its class, so read gives back the same type.
 */
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Book {

    private final File mFolder;
    private final Kryo mKryo = new Kryo();

    Book(File folder) {
        mFolder = folder;
        mKryo.setRegistrationRequired(false);
        mKryo.setReferences(true);
        mKryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    /**
     * Every failure here, the null value included, throws a plain RuntimeException, whereas Paper
     * throws its own PaperDbException, a subclass of it.
     */
    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper doesn't support writing null root values");
        }
        mFolder.mkdirs();
        File tmp = new File(mFolder, key + ".tmp");
        try (Output output = new Output(new FileOutputStream(tmp))) {
            mKryo.writeClassAndObject(output, value);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't write " + key, e);
        }
        if (!tmp.renameTo(file(key))) {
            throw new RuntimeException("Couldn't save " + key);
        }
        return this;
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = file(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (Input input = new Input(new FileInputStream(file))) {
            return (T) mKryo.readClassAndObject(input);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read " + key, e);
        }
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }

    private File file(String key) {
        return new File(mFolder, key + ".pt");
    }
}

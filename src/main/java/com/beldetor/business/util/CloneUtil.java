/*
 * Deep-copies an object by serializing it into a memory buffer and reading it back; any
 * non-Serializable object in the graph makes it fail.
 */
package com.beldetor.business.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 深拷贝：通过序列化复制对象，对象及其字段必须可序列化。
 */
public class CloneUtil {

    public static Object clone(Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the object stream, so toByteArray sees the whole object.
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return ois.readObject();
        } catch (Exception e) {
            // Any write or read failure is rethrown unchecked, with the source object's toString
            // in the message.
            throw new IllegalArgumentException("clone failed: " + obj, e);
        }
    }
}

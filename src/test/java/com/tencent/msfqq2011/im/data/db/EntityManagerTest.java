/*
 * Saves a Friends entity through an EntityManager whose factory is bound to the application and
 * account 10001. It then finds the entity by uin, changes its nick, updates it and finds it again.
 * The uin helper builds the single-condition where list that find takes. A uin never saved must
 * give null rather than an exception.
 */
package com.tencent.msfqq2011.im.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.msfqq2011.im.data.db.struct.Friends;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntityManagerTest {
    private static List<DataValue> uin(String uin) {
        List<DataValue> where = new ArrayList<>();
        where.add(new DataValue("uin", uin));
        return where;
    }

    @Test
    public void savedEntityIsFoundAgainAndUpdated() {
        EntityManagerFactory factory = new EntityManagerFactory(RuntimeEnvironment.getApplication(), "10001");
        EntityManager em = factory.createEntityManager();
        Friends f = new Friends();
        f.uin = "10002";
        f.nick = "Bob";
        f.groupid = 1;
        em.persist(f);

        Friends found = em.find(Friends.class, uin("10002"));
        assertEquals("Bob", found.nick);
        assertEquals(1, found.groupid);
        found.nick = "Bobby";
        // The next find reading Bobby shows that update wrote the changed nick to storage, not
        // only to this object.
        em.update(found);
        assertEquals("Bobby", em.find(Friends.class, uin("10002")).nick);
        assertNull(em.find(Friends.class, uin("10003")));
        em.close();
        factory.close();
    }
}

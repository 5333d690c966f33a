/*
 * Message type holding a repeated list of Item, with a parser, a writer, a cached size and a
 * Builder. The stream constructor collects items and other tags, and attaches its partly built
 * self to any parse error; Builder.mergeFromStream uses this to keep partial results. Lists are
 * shared between builders and messages rather than copied. Bit 1 of Builder.bitField0 marks when
 * the builder owns a private mutable list, and buildPartial freezes that list so a built message
 * never sees later changes.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends fk.h_2 implements fk.q_2 {
   public static fk.b_2 PARSER = new fk.b_2() {
      @Override
      public final Object a(fk.d_2 input, fk.f_2 extensionRegistry) throws fk.j_2 {
         return new ItemList(input, extensionRegistry);
      }
   };
   /**
    * Built by the no-argument constructor, which leaves items null until the static block below
    * sets the empty list. mergeFromMessage recognises this instance by identity and skips it.
    */
   public static final ItemList defaultInstance = new ItemList();
   public byte memoizedIsInitialized;
   public int memoizedSerializedSize;
   public final fk.c_2 unknownFields;
   public List<Item> items;

   static {
      defaultInstance.items = Collections.emptyList();
   }

   public ItemList(fk.h_2.a_2 builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.c;
   }

   public ItemList() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = fk.c_2.c;
   }

   public ItemList(fk.d_2 input, fk.f_2 extensionRegistry) throws fk.j_2 {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.items = Collections.emptyList();
      fk.c_2.b_2 unknownFieldsOutput = new fk.c_2.b_2();
      fk.e_2 unknownFieldsCodedOutput = fk.e_2.k(unknownFieldsOutput, 1);
      // Bit 1 is set once items has been swapped for a mutable ArrayList; the first item forces
      // the swap because Collections.emptyList rejects add.
      int mutableBitField0 = 0;

      try {
         boolean done = false;
         while (!done) {
            int tag = input.o();
            // A tag of 0 ends the loop. Every tag other than 10 is handed to input.r with the
            // unknown-field output, and the loop also ends when that call returns false.
            if (tag != 0) {
               // tag 10: field 1, length-delimited (repeated Item)
               if (tag == 10) {
                  if ((mutableBitField0 & 1) != 1) {
                     this.items = new ArrayList<>();
                     mutableBitField0 |= 1;
                  }

                  this.items.add((Item) input.h(Item.PARSER, extensionRegistry));
               } else if (!input.r(tag, unknownFieldsCodedOutput)) {
                  done = true;
               }
            } else {
               done = true;
            }
         }
      } catch (fk.j_2 e) {
         // Attaching this lets mergeFromStream recover the items read before the error; the
         // finally block runs before the exception leaves, so the list is already frozen.
         e.c = this;
         throw e;
      } catch (IOException e) {
         // Other I/O failures are rewrapped as fk.j_2 with the same message, so callers get one
         // exception type that carries the partial message.
         fk.j_2 wrapped = new fk.j_2(e.getMessage());
         wrapped.c = this;
         throw wrapped;
      } finally {
         if ((mutableBitField0 & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
         }

         try {
            unknownFieldsCodedOutput.j();
         } catch (IOException ignored) {
         } finally {
            this.unknownFields = unknownFieldsOutput.c();
         }
      }
   }

   public final Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   public final void c(fk.e_2 output) throws IOException {
      // Fills memoizedSerializedSize before anything is written; the returned size is discarded.
      this.d();

      for (int i = 0; i < this.items.size(); ++i) {
         output.q(1, this.items.get(i));
      }

      output.t(this.unknownFields);
   }

   @Override
   public final int d() {
      int size = this.memoizedSerializedSize;
      // A value of -1 marks an uncomputed size. For example, two items contributing 5 and 7 plus 3
      // unknown-field bytes give 15, which later calls return without recomputing, so items and
      // unknownFields must not change after construction.
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for (int i = 0; i < this.items.size(); ++i) {
            size += fk.e_2.e(1, this.items.get(i));
         }

         size += this.unknownFields.size();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public final fk.p_2.a_2 e() {
      return new Builder();
   }

   @Override
   public final fk.p_2.a_2 b() {
      return newBuilder(this);
   }

   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         // No required fields are checked: the first call stores 1 and returns true, and nothing
         // here ever stores 0.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public static Builder newBuilder(ItemList prototype) {
      Builder builder = new Builder();
      builder.mergeFromMessage(prototype);
      return builder;
   }

   public static final class Builder extends fk.h_2.a_2 implements fk.q_2 {
      /**
       * When bit 1 is set, items is a mutable ArrayList owned by this builder; when it is clear,
       * the list may be shared and is copied before any add.
       */
      public int bitField0;
      public List<Item> items;

      public Builder() {
         super();
         this.items = Collections.emptyList();
      }

      @Override
      public final Object clone() throws CloneNotSupportedException {
         Builder copy = new Builder();
         // buildPartial freezes this builder's list as a side effect, so the copy and the original
         // share it until one of them merges more items.
         copy.mergeFromMessage(this.buildPartial());
         return copy;
      }

      @Override
      public final fk.h_2.a_2 g_5() {
         Builder copy = new Builder();
         copy.mergeFromMessage(this.buildPartial());
         return copy;
      }

      @Override
      public final fk.p_2 build() {
         ItemList result = this.buildPartial();
         // A fresh message from buildPartial has memoizedIsInitialized at -1, so this check passes
         // and the exception branch is not reached.
         if (result.isInitialized()) {
            return result;
         } else {
            throw new fk.v_2();
         }
      }

      public final ItemList buildPartial() {
         ItemList result = new ItemList(this);
         if ((this.bitField0 & 1) == 1) {
            // Freezing the list and clearing bit 1 forces the next merge to copy into a new list,
            // so the message returned here never changes.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -2;
         }

         result.items = this.items;
         return result;
      }

      @Override
      public final fk.h_2.a_2 h(fk.h_2 message) {
         this.mergeFromMessage((ItemList) message);
         return this;
      }

      public final Builder mergeFromMessage(ItemList other) {
         if (other == ItemList.defaultInstance) {
            return this;
         } else {
            if (!other.items.isEmpty()) {
               if (this.items.isEmpty()) {
                  // Shares other's list without copying and clears bit 1, so a later add copies it
                  // first and other is never modified.
                  this.items = other.items;
                  this.bitField0 &= -2;
               } else {
                  if ((this.bitField0 & 1) != 1) {
                     // Copy on write: for example, own [A] merged with other [B, C] gives a new
                     // list [A, B, C] with bit 1 set.
                     this.items = new ArrayList<>(this.items);
                     this.bitField0 |= 1;
                  }

                  this.items.addAll(other.items);
               }
            }

            this.c = this.c.d(other.unknownFields);
            return this;
         }
      }

      public final Builder mergeFromStream(fk.d_2 input, fk.f_2 extensionRegistry) throws IOException {
         ItemList parsedMessage = null;
         ItemList result;
         try {
            try {
               result = new ItemList(input, extensionRegistry);
            } catch (fk.j_2 e) {
               // An fk.j_2 from the constructor carries the partly parsed message in e.c; any
               // other Throwable leaves parsedMessage null, so nothing is merged.
               parsedMessage = (ItemList) e.c;
               throw e;
            }
         } catch (Throwable e) {
            // keep whatever was parsed before the failure
            if (parsedMessage != null) {
               this.mergeFromMessage(parsedMessage);
            }

            throw e;
         }

         this.mergeFromMessage(result);
         return this;
      }

      @Override
      public final fk.a_2.a_3 a_6(fk.d_2 input, fk.f_2 extensionRegistry) throws IOException {
         this.mergeFromStream(input, extensionRegistry);
         return this;
      }

      @Override
      public final fk.p_2.a_2 i(fk.d_2 input, fk.f_2 extensionRegistry) throws IOException {
         this.mergeFromStream(input, extensionRegistry);
         return this;
      }
   }
}

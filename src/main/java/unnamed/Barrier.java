/*
 * Subclass of ao whose type et, from 0 to 3, picks one of the anchors fq, fs, fr or ft, while ev
 * and each widget's L() decide which of the first gL entries of gK take part. h collects the
 * matching ar node of each included widget into eu and links it to this object's own node for that
 * anchor; N later moves that node to the smallest gR for types 0 and 2 or the largest for types 1
 * and 3. c instead builds variables through the system passed in and relates them to the barrier's
 * variable.
 */
package unnamed;

import java.util.ArrayList;

public class Barrier extends ao {
   /**
    * Values outside 0 to 3 make N and h return at once and make c skip everything after setting up
    * the fy variables.
    */
   private int et;
   /**
    * Filled by h, read by N, emptied by M.
    */
   private ArrayList<ar> eu;
   /**
    * When false, only widgets whose L() is true are included; starts as true.
    */
   private boolean ev;

   @Override
   public boolean L() {
      return true;
   }

   public Barrier() {
      this.et = 0;
      this.eu = new ArrayList<>(4);
      this.ev = true;
   }

   @Override
   public void M() {
      super.M();
      // Clearing after the super call drops nodes gathered by the last h, so N cannot read them.
      this.eu.clear();
   }

   @Override
   public void N() {
      ar resolvedTarget = null;
      ar barrierNode;
      float barrierValue;
      switch(this.et) {
      case 0:
         barrierNode = this.fq.O();
         // Float.MAX_VALUE lets the first gR win the minimum search, while the maximum search
         // starts from 0.0F.
         barrierValue = Float.MAX_VALUE;
         break;
      case 1:
         barrierNode = this.fs.O();
         barrierValue = 0.0F;
         break;
      case 2:
         barrierNode = this.fr.O();
         barrierValue = Float.MAX_VALUE;
         break;
      case 3:
         barrierNode = this.ft.O();
         barrierValue = 0.0F;
         break;
      default:
         return;
      }

      int count = this.eu.size();

      // types 0 and 2 take the smallest offset, types 1 and 3 the largest
      for(int i = 0; i < count; ++i) {
         ar node = this.eu.get(i);
         // A single node whose state is not 1 makes N return with the barrier unchanged, so N has
         // to run again once every node has state 1.
         if (node.state != 1) {
            return;
         }

         if (this.et == 0 || this.et == 2) {
            if (node.gR < barrierValue) {
               barrierValue = node.gR;
               resolvedTarget = node.gQ;
            }
         } else if (node.gR > barrierValue) {
            barrierValue = node.gR;
            resolvedTarget = node.gQ;
         }
      }

      if (ae.A() != null) {
         ++ae.A().dT;
      }

      // The winner's gQ and gR go onto the barrier node, and then the paired node (fs for type 0,
      // fq for 1, ft for 2, fr for 3) gets the same pair; with type 0 and gR values 12 and 8, both
      // end up with 8.
      barrierNode.gQ = resolvedTarget;
      barrierNode.gR = barrierValue;
      barrierNode.aF();
      switch(this.et) {
      case 0:
         this.fs.O().a(resolvedTarget, barrierValue);
         break;
      case 1:
         this.fq.O().a(resolvedTarget, barrierValue);
         break;
      case 2:
         this.ft.O().a(resolvedTarget, barrierValue);
         break;
      case 3:
         this.fr.O().a(resolvedTarget, barrierValue);
      }

   }

   public void b(boolean allowsGoneWidgets) {
      this.ev = allowsGoneWidgets;
   }

   @Override
   public void c(ae system) {
      // Filling fy[0] to fy[3] with fq, fs, fr, ft makes fy[et] the same anchor that N and h
      // choose.
      this.fy[0] = this.fq;
      this.fy[2] = this.fr;
      this.fy[1] = this.fs;
      this.fy[3] = this.ft;

      for(int j = 0; j < this.fy.length; ++j) {
         this.fy[j].eF = system.d(this.fy[j]);
      }

      if (this.et >= 0 && this.et < 4) {
         ak barrierAnchor = this.fy[this.et];
         boolean allSolved = false;

         int j;
         al widget;
         // a widget that stretches along the barrier's axis leaves it unsolved
         for(j = 0; j < this.gL; ++j) {
            widget = this.gK[j];
            if (this.ev || widget.L()) {
               if (this.et != 0 && this.et != 1) {
                  if ((this.et == 2 || this.et == 3) && widget.as() == al.a.MATCH_CONSTRAINT) {
                     allSolved = true;
                     break;
                  }
               } else if (widget.ar() == al.a.MATCH_CONSTRAINT) {
                  allSolved = true;
                  break;
               }
            }
         }

         // When ac() reports WRAP_CONTENT along the same axis, allSolved is cleared again.
         if (this.et == 0 || this.et == 1) {
            if (this.ac().ar() == al.a.WRAP_CONTENT) {
               allSolved = false;
            }
         } else if (this.ac().as() == al.a.WRAP_CONTENT) {
            allSolved = false;
         }

         for(j = 0; j < this.gL; ++j) {
            widget = this.gK[j];
            if (this.ev || widget.L()) {
               // Each included widget gets a fresh variable for its anchor at index et, stored in
               // eF and passed with the barrier's variable and allSolved to system.b for types 0
               // and 2 or system.a for types 1 and 3.
               ah variable = system.d(widget.fy[this.et]);
               widget.fy[this.et].eF = variable;
               if (this.et != 0 && this.et != 2) {
                  system.a(barrierAnchor.eF, variable, allSolved);
               } else {
                  system.b(barrierAnchor.eF, variable, allSolved);
               }
            }
         }

         // Every type makes one c call with last argument 6 between its own two anchors; only when
         // allSolved is false is a second c call, with last argument 5, made against the matching
         // anchor of fB.
         if (this.et == 0) {
            system.c(this.fs.eF, this.fq.eF, 0, 6);
            if (allSolved) {
               return;
            }

            system.c(this.fq.eF, this.fB.fs.eF, 0, 5);
         } else if (this.et == 1) {
            system.c(this.fq.eF, this.fs.eF, 0, 6);
            if (allSolved) {
               return;
            }

            system.c(this.fq.eF, this.fB.fq.eF, 0, 5);
         } else if (this.et == 2) {
            system.c(this.ft.eF, this.fr.eF, 0, 6);
            if (allSolved) {
               return;
            }

            system.c(this.fr.eF, this.fB.ft.eF, 0, 5);
         } else if (this.et == 3) {
            system.c(this.fr.eF, this.ft.eF, 0, 6);
            if (allSolved) {
               return;
            }

            system.c(this.fr.eF, this.fB.fr.eF, 0, 5);
         }

      }
   }

   public void g(int barrierType) {
      this.et = barrierType;
   }

   @Override
   public void h(int level) {
      if (this.fB != null) {
         // Runs only when fB is non-null and its n(2) is true; the cast requires fB to be an am.
         if (((am)this.fB).n(2)) {
            ar parentNode;
            switch(this.et) {
            case 0:
               parentNode = this.fq.O();
               break;
            case 1:
               parentNode = this.fs.O();
               break;
            case 2:
               parentNode = this.fr.O();
               break;
            case 3:
               parentNode = this.ft.O();
               break;
            default:
               return;
            }

            parentNode.setType(5);
            if (this.et != 0 && this.et != 1) {
               this.fq.O().a(null, 0.0F);
               this.fs.O().a(null, 0.0F);
            } else {
               this.fr.O().a(null, 0.0F);
               this.ft.O().a(null, 0.0F);
            }

            // Rebuilding eu from empty keeps repeated h calls from adding the same node twice.
            this.eu.clear();

            for(int i = 0; i < this.gL; ++i) {
               al widget = this.gK[i];
               if (this.ev || widget.L()) {
                  ar widgetNode = null;
                  switch(this.et) {
                  case 0:
                     widgetNode = widget.fq.O();
                     break;
                  case 1:
                     widgetNode = widget.fs.O();
                     break;
                  case 2:
                     widgetNode = widget.fr.O();
                     break;
                  case 3:
                     widgetNode = widget.ft.O();
                  }

                  if (widgetNode != null) {
                     this.eu.add(widgetNode);
                     widgetNode.a(parentNode);
                  }
               }
            }

         }
      }
   }
}

/*
 * Pairs each label with the int at the same index in values, so the chosen position picks its
 * value; values must be at least as long as labels.
 */
import java.awt.Choice;

/**
 * A Choice whose items each carry an int value. It lists the labels, starts on item selected,
 * and getVal returns the value paired with the chosen label.
 */
class MyChoice extends Choice {
  int[] values;

  MyChoice(String[] labels, int[] values, int selected) {
    this.values = values;
    for (int i = 0; i < labels.length; i++)
      add(labels[i]);
    select(selected);
  }

  int getVal() {
    return values[getSelectedIndex()];
  }
}

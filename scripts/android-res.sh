#!/bin/bash
# Unpacks the AAR libraries listed by maven-dependency-plugin (target/aars.txt) and compiles the app's
# resources with Debian's aapt: classes go to target/classes, R sources to target/generated-sources/r,
# the resource table to target/res/resources.ap_ (Robolectric reads it, see test_config.properties).
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/res
S=(-S src/main/res)
PKGS=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt (v1) reads these after three rewrites that keep their meaning
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/res/resources.ap_
# A class path for checking single files with javac
echo "$(cat $T/jars.txt):$T/classes:$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar" > $T/compile-cp.txt

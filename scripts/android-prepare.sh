#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unzips each AAR that copy-dependencies left in target/aar/{main,test}, puts its classes on the class path
#     (target/classes, target/test-classes) and mends the resource XML that Debian's aapt v1 rejects;
#  2. lays out the sources to compile: src/main/java less the files in left-out.txt, plus the library stand-ins in
#     stubs/ (target/sources/main); src/test/java plus the device and backend stand-ins (target/sources/test);
#  3. runs aapt: R.java for the app, for www.pritaren.cdapp and for each library, and the resource APK target/app.ap_;
#  4. writes the config that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
shopt -s nullglob
pkg="$1"
left_out="${2:-left-out.txt}"
cd "$(dirname "$0")/.."
top=$(pwd)
t="$top/target"
fwres=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# 1. AARs (an unpacked AAR that is no longer a dependency goes)
for dir in "$t"/aar/*/*/; do [ -e "${dir%/}.aar" ] || rm -rf "$dir"; done
for scope in main test; do
  for aar in "$t"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ $scope = test ] && [ -e "$t/aar/main/$name.aar" ]; then rm -f "$aar"; continue; fi
    dir="$t/aar/$scope/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      out="$t/classes"; [ $scope = test ] && out="$t/test-classes"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; }
      done
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
          -e 's#(<attr )format="[^"]*" (name="android:[^"]*")#\1\2#g' \
          -e 's#<dimen name="([^"]*)">[0-9.]+%</dimen>#<dimen name="\1">16dp</dimen>#g' \
          -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' -e 's# android:lStar="[^"]*"##g'
        # android:lStar (API 31) becomes the local attr android_lStar, so that R keeps the ColorStateListItem_android_lStar that androidx.core reads
        # framework-res.apk is API 29: drop what needs a newer one; aapt v1 wants @+id where aapt2 takes @id
        find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
        # aapt v1 knows no <macro>: put each macro's value where it is used
        python3 - "$dir/res" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    text = open(f, encoding='utf-8').read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()
if macros:
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
PY
      fi
    fi
  done
done

# 2. sources
rm -rf "$t/sources"
mkdir -p "$t/sources/main" "$t/sources/test"
excl="$t/left-out.list"
grep -v -E '^\s*(#|$)' "$left_out" | sed 's#\s*$##' | sort -u > "$excl" || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | comm -23 - "$excl" > "$t/sources/main.list"
tar -C src/main/java -cf - -T "$t/sources/main.list" | tar -C "$t/sources/main" -xf -
for d in stubs/*/; do
  case "$d" in stubs/device/|stubs/server/) cp -r "$d". "$t/sources/test/" ;; *) cp -r "$d". "$t/sources/main/" ;; esac
done
[ -d src/test/java ] && cp -r src/test/java/. "$t/sources/test/"
find "$t/sources" -type f ! -name '*.kt' ! -name '*.java' -delete

# 3. aapt
res_args=(-S src/main/res)
extra=("www.pritaren.cdapp")
for dir in "$t"/aar/main/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && extra+=("$p")
done
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$fwres" --extra-packages "$(IFS=:; echo "${extra[*]}")" -J "$t/generated-sources/r" -F "$t/app.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar (API 31 attr 0x0101055c), which the API 29
# framework-res lacks (step 1 drops it): put it back into the styleable, in id order, for the runtime to resolve
find "$t/generated-sources/r" -name R.java -print0 | xargs -0 -r grep -lZ 'ColorStateListItem_android_alpha' \
  | xargs -0 -r python3 -c '
import re, sys
for f in sys.argv[1:]:
    s = open(f, encoding="utf-8").read()
    m = re.search(r"int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f, ", s)
    if not m or "ColorStateListItem_android_lStar" in s: continue
    s = s[:m.end()] + "0x0101055c, " + s[m.end():]
    s = re.sub(r"(ColorStateListItem_(?:alpha|lStar) = )(\d+);", lambda g: g.group(1) + str(int(g.group(2)) + 1) + ";", s)
    s = s.replace("public static final int ColorStateListItem_android_alpha = 1;",
                  "public static final int ColorStateListItem_android_alpha = 1;\n        public static final int ColorStateListItem_android_lStar = 2;")
    open(f, "w", encoding="utf-8").write(s)
'

# 4. Robolectric
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=$pkg
PROPS
